/*
 * Shows personal-center service entries in a RecyclerView grid, each with a name and an image
 * loaded through GlideManager. Tapping an entry whose getAuth() is 0 opens AgentWebActivity
 * straight away, passing the entry's service name and URL as the "name" and "url" extras. Any
 * other value first shows a MyDialog whose message names the service as the provider. Only
 * pressing its confirm button notifies the OnClickListener and then opens the same page.
 */
package com.bradenix.app.user.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradenix.app.user.R;
import com.bradenix.app.user.common.GlideManager;
import com.bradenix.app.user.model.http.bean.PersonalCenter;
import com.bradenix.app.user.ui.activity.AgentWebActivity;
import com.bradenix.app.user.ui.fragment.UserFragment;
import com.bradenix.app.user.widget.MyDialog;

import java.util.List;

 public class UserGridAdapter extends RecyclerView.Adapter<UserGridAdapter.LinearViewHolder> {
     private List<PersonalCenter.Children> childrenList;
     private Context mContext;
     private OnClickListener onClickListener;

     public UserGridAdapter(Context mContext, List<PersonalCenter.Children> list) {
         this.mContext = mContext;
         this.childrenList = list;
         // The listener is a newly constructed UserFragment, not one supplied by the caller, so
         // itemOnClickListener runs on that fresh instance.
         this.onClickListener = new UserFragment();
     }

     @Override
     public LinearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         return new LinearViewHolder(LayoutInflater.from(mContext).inflate(R.layout.grid_user_item, parent, false));
     }

     @Override
     public void onBindViewHolder(final LinearViewHolder holder, final int position) {
         // Rows are read by index from the list reference handed to the constructor, which the
         // adapter stores without copying.
         holder.tvItemName.setText(childrenList.get(position).getServiceName());
         GlideManager.showImage(childrenList.get(position).getImgUrl(), holder.tvItemImg);
         // The handler captures the position from this bind and reads the entry at that index
         // again when tapped, both for the auth check and for the extras.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (childrenList.get(position).getAuth()==0){
                     Intent intent = new Intent(mContext, AgentWebActivity.class);
                     intent.putExtra("name", childrenList.get(position).getServiceName());
                     intent.putExtra("url", childrenList.get(position).getServiceUrl());
                     mContext.startActivity(intent);
                 }else {
                     MyDialog myDialog = new MyDialog(mContext, R.style.loading_dialog);
                     myDialog.setNoIsHide(true);
                     myDialog.setTitle("免责声明");
                     myDialog.setMessage("本服务由" + childrenList.get(position).getServiceName() + "提供."
                             + "相关服务和责任将由该第三方承担.如有问题请咨询该公司客服.");

                     // Confirming runs three steps in order: the listener receives the entry,
                     // AgentWebActivity is started, and the dialog is dismissed.
                     myDialog.setYesOnclickListener("我知道了", new MyDialog.onYesOnclickListener() {
                         @Override
                         public void onYesOnclick() {
                             onClickListener.itemOnClickListener(childrenList.get(position));
                             Intent intent = new Intent(mContext, AgentWebActivity.class);
                             intent.putExtra("name", childrenList.get(position).getServiceName());
                             intent.putExtra("url", childrenList.get(position).getServiceUrl());
                             mContext.startActivity(intent);

                             myDialog.dismiss();
                         }
                     });
                     myDialog.show();
                 }

             }
         });

     }

     @Override
     public int getItemCount() {
         // Reads childrenList directly, so a null list passed to the constructor fails here.
         return childrenList.size();
     }

     /**
      * Holds the name and image views found once per inflated grid_user_item row, so binding does
      * not search the view tree again.
      */
     class LinearViewHolder extends RecyclerView.ViewHolder {

         private TextView tvItemName;
         private ImageView tvItemImg;

         public LinearViewHolder(View view) {
             super(view);
             tvItemName = view.findViewById(R.id.tv_item_name);
             tvItemImg = view.findViewById(R.id.tv_item_img);
         }
     }


     /**
      * Receives the chosen entry, and is called only from the dialog's confirm button for entries
      * whose getAuth() is not 0.
      */
     public interface OnClickListener{
         void itemOnClickListener(PersonalCenter.Children children);
     }
 }
