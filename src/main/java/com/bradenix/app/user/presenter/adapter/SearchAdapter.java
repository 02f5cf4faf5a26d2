/*
 * Lists address results, each a map with "name" and "address" entries, and hands the tapped map
 * back to the context that built the adapter. That context must implement AdapterCallback, because
 * the constructor casts it right away. Every row's click calls onMethodCallback with the whole map
 * for that row.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;

import java.util.HashMap;
import java.util.List;

public class SearchAdapter  extends RecyclerView.Adapter<SearchAdapter.ViewHolder>{
    private Context context;
    /**
     * Held by reference; getItemCount calls size() on it without a null check.
     */
    private List<HashMap<String, String>> addressData;
    private LayoutInflater layoutInflater;
    private  AdapterCallback adapterCallback;

    public SearchAdapter(Context context, List<HashMap<String, String>> addressData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.addressData = addressData;
        this.context = context;
        // A context that does not implement AdapterCallback fails here with a ClassCastException,
        // at construction rather than on the first tap.
        this.adapterCallback = (AdapterCallback) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //绑定数据
            holder.itmeName.setText(addressData.get(position).get("name"));
            holder.itmeAddress.setText(addressData.get(position).get("address"));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // The callback gets the map object held in the list at the bind-time position, not a
            // copy.
            adapterCallback.onMethodCallback(addressData.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return addressData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView itmeName;
        private TextView itmeJl;
        private TextView itmeAddress;

        public ViewHolder(@NonNull View view) {
            super(view);
            itmeName = view.findViewById(R.id.itme_name);
            itmeAddress = view.findViewById(R.id.itme_address);
        }
    }

    /*
     * 监听返回的数据
     * */
    public interface AdapterCallback {

        /**
         * Receives the map of the tapped row, with its "name" and "address" entries among others.
         */
        public void onMethodCallback(HashMap<String, String> address);
    }


}
