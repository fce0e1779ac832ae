/*
 * Wraps one notification child row. It looks up the row's title, time, message, read-state icon
 * and container views once in the constructor, so binding code can fill them through the public
 * fields. It extends the expandable-recyclerview library's child holder, so rows built with it
 * belong to that library's parent/child list.
 */
package com.mimedor.navdemo.ui.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.mimedor.navdemo.R;

public class NotificationChildViewHolder extends ChildViewHolder {

  public TextView textViewTitle, textViewTime, textViewMessage;
  public ImageView imageViewReadUnReadIcon;
  public LinearLayout lLayoutContainer;
  
  public NotificationChildViewHolder(View itemView) {
    super(itemView);
    
    textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
    textViewTime = (TextView) itemView.findViewById(R.id.textViewTime);
    textViewMessage = (TextView) itemView.findViewById(R.id.textViewMessage);
    imageViewReadUnReadIcon = (ImageView) itemView.findViewById(R.id.imageViewReadUnReadIcon);
    lLayoutContainer = (LinearLayout) itemView.findViewById(R.id.lLayoutContainer);

  }
}
