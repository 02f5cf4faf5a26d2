// Stand-in for OptionFrameLibrary (com.longsh.optionframelibrary): a dialog at the bottom of the screen
// listing the options; it shows as soon as it is constructed.
package com.longsh.optionframelibrary;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

public class OptionBottomDialog extends Dialog {
    private final ListView listView;

    public OptionBottomDialog(Context context, List<String> options) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        setContentView(listView);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
