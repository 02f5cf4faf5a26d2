/*
 * Shows one row per PersonalCenter entry, with its getClassifyName() as a heading over a nested
 * four-column grid of that entry's getChildren(). The children are shown by a UserGridAdapter. The
 * outer list is held by reference and must not be null.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.model.http.bean.PersonalCenter;

import java.util.List;

public class UserFragmentAdapter extends RecyclerView.Adapter<UserFragmentAdapter.LinearViewHolder> {


    private Context mContext;
    private List<PersonalCenter> personalCenterList;

    public UserFragmentAdapter(Context context, List<PersonalCenter> personalCenterList) {
        this.mContext = context;
        this.personalCenterList = personalCenterList;
    }


    @Override
    public LinearViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the constructor's context; the parent supplies layout params without
        // attaching.
        return new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(LinearViewHolder linearViewHolder, int position) {
        linearViewHolder.serverName.setText(personalCenterList.get(position).getClassifyName());
        // Both the layout manager and the grid adapter are replaced on every bind, so a recycled
        // row never keeps the previous entry's children.
        linearViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        linearViewHolder.recyclerView.setAdapter(new UserGridAdapter(mContext, personalCenterList.get(position).getChildren()));
    }


    @Override
    public int getItemCount() {
        // Must be non-null, because size() is called without a check.
        return personalCenterList.size();
    }

    class LinearViewHolder extends RecyclerView.ViewHolder {

        private TextView serverName;
        private RecyclerView recyclerView;

        public LinearViewHolder(@NonNull View itemView) {
            super(itemView);

            serverName = itemView.findViewById(R.id.server_name);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }
}
