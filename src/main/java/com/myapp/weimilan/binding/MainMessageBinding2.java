/*
 * Collects the views of the frag_main_message layout into one object so callers can use them
 * without repeated lookups. The inflate methods build the layout and delegate to bind. bind
 * resolves twenty child IDs in sequence and constructs the binding only if all of them exist;
 * otherwise it throws, naming the first absent one. The root is a LinearLayout exposed through
 * getRoot, while the children are public final fields holding views from that single tree.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.myapp.weimilan.R;

public final class MainMessageBinding2 implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final CardView cardMessage;

  @androidx.annotation.NonNull
  public final CardView cardPublic;

  @androidx.annotation.NonNull
  public final CardView cardShip;

  /**
   * frameMask and toolTop are held as plain View, so bind accepts any widget class for those IDs.
   */
  @androidx.annotation.NonNull
  public final View frameMask;

  @androidx.annotation.NonNull
  public final TextView messageCount;

  @androidx.annotation.NonNull
  public final TextView messageDesc;

  @androidx.annotation.NonNull
  public final ImageView messageLeft;

  @androidx.annotation.NonNull
  public final TextView messageTitle;

  @androidx.annotation.NonNull
  public final TextView noticeCount;

  @androidx.annotation.NonNull
  public final LinearLayout noticeError;

  @androidx.annotation.NonNull
  public final ImageView noticeLeft;

  @androidx.annotation.NonNull
  public final TextView noticeTitle;

  @androidx.annotation.NonNull
  public final TextView shipCount;

  @androidx.annotation.NonNull
  public final TextView shipDesc;

  @androidx.annotation.NonNull
  public final ImageView shipLeft;

  @androidx.annotation.NonNull
  public final TextView shipTitle;

  @androidx.annotation.NonNull
  public final TextView title;

  /**
   * Typed as the AndroidX Toolbar, so the view under tool_bar must be that class or a subclass of
   * it for the assignment in bind to succeed.
   */
  @androidx.annotation.NonNull
  public final Toolbar toolBar;

  @androidx.annotation.NonNull
  public final View toolTop;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  /**
   * Parameter order must match the argument list at the end of bind. Many parameters share a type,
   * so swapped arguments would still compile but put a view in the wrong field.
   */
  private MainMessageBinding2(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull CardView cardMessage, @androidx.annotation.NonNull CardView cardPublic,
      @androidx.annotation.NonNull CardView cardShip, @androidx.annotation.NonNull View frameMask,
      @androidx.annotation.NonNull TextView messageCount, @androidx.annotation.NonNull TextView messageDesc,
      @androidx.annotation.NonNull ImageView messageLeft, @androidx.annotation.NonNull TextView messageTitle,
      @androidx.annotation.NonNull TextView noticeCount,
      @androidx.annotation.NonNull LinearLayout noticeError, @androidx.annotation.NonNull ImageView noticeLeft,
      @androidx.annotation.NonNull TextView noticeTitle, @androidx.annotation.NonNull TextView shipCount,
      @androidx.annotation.NonNull TextView shipDesc, @androidx.annotation.NonNull ImageView shipLeft,
      @androidx.annotation.NonNull TextView shipTitle, @androidx.annotation.NonNull TextView title,
      @androidx.annotation.NonNull Toolbar toolBar, @androidx.annotation.NonNull View toolTop,
      @androidx.annotation.NonNull TextView tvDesc) {
    this.root = root;
    this.cardMessage = cardMessage;
    this.cardPublic = cardPublic;
    this.cardShip = cardShip;
    this.frameMask = frameMask;
    this.messageCount = messageCount;
    this.messageDesc = messageDesc;
    this.messageLeft = messageLeft;
    this.messageTitle = messageTitle;
    this.noticeCount = noticeCount;
    this.noticeError = noticeError;
    this.noticeLeft = noticeLeft;
    this.noticeTitle = noticeTitle;
    this.shipCount = shipCount;
    this.shipDesc = shipDesc;
    this.shipLeft = shipLeft;
    this.shipTitle = shipTitle;
    this.title = title;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
    this.tvDesc = tvDesc;
  }

  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MainMessageBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MainMessageBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is frag_main_message, and bind expects every ID it looks up to be
    // present in it.
    View root = inflater.inflate(R.layout.frag_main_message, parent, false);
    // Attaching is done with addView after inflation rather than by the inflater, so the value
    // passed to bind is the inflated root even when a parent is used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MainMessageBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labelled block so its last value survives the break and can be
    // turned into a name below.
    missingId: {
      id = R.id.card_message;
      CardView cardMessage = rootView.findViewById(id);
      if (cardMessage == null) {
        break missingId;
      }

      id = R.id.card_public;
      CardView cardPublic = rootView.findViewById(id);
      if (cardPublic == null) {
        break missingId;
      }

      id = R.id.card_ship;
      CardView cardShip = rootView.findViewById(id);
      if (cardShip == null) {
        break missingId;
      }

      id = R.id.frame_mask;
      View frameMask = rootView.findViewById(id);
      if (frameMask == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = rootView.findViewById(id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.message_desc;
      TextView messageDesc = rootView.findViewById(id);
      if (messageDesc == null) {
        break missingId;
      }

      id = R.id.message_left;
      ImageView messageLeft = rootView.findViewById(id);
      if (messageLeft == null) {
        break missingId;
      }

      id = R.id.message_title;
      TextView messageTitle = rootView.findViewById(id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.notice_count;
      TextView noticeCount = rootView.findViewById(id);
      if (noticeCount == null) {
        break missingId;
      }

      // Typed as LinearLayout, unlike the TextView and ImageView children around it, so the view
      // under notice_error must be a LinearLayout or a subclass.
      id = R.id.notice_error;
      LinearLayout noticeError = rootView.findViewById(id);
      if (noticeError == null) {
        break missingId;
      }

      id = R.id.notice_left;
      ImageView noticeLeft = rootView.findViewById(id);
      if (noticeLeft == null) {
        break missingId;
      }

      id = R.id.notice_title;
      TextView noticeTitle = rootView.findViewById(id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.ship_count;
      TextView shipCount = rootView.findViewById(id);
      if (shipCount == null) {
        break missingId;
      }

      id = R.id.ship_desc;
      TextView shipDesc = rootView.findViewById(id);
      if (shipDesc == null) {
        break missingId;
      }

      id = R.id.ship_left;
      ImageView shipLeft = rootView.findViewById(id);
      if (shipLeft == null) {
        break missingId;
      }

      id = R.id.ship_title;
      TextView shipTitle = rootView.findViewById(id);
      if (shipTitle == null) {
        break missingId;
      }

      // findViewById returns the first matching view it finds, starting with rootView itself, so
      // if the ID title appears more than once in the tree, the first match is the one bound.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      View toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast needs rootView to be a
      // LinearLayout, so binding a tree with another root type throws ClassCastException here.
      return new MainMessageBinding2((LinearLayout) rootView, cardMessage, cardPublic, cardShip,
          frameMask, messageCount, messageDesc, messageLeft, messageTitle, noticeCount,
          noticeError, noticeLeft, noticeTitle, shipCount, shipDesc, shipLeft, shipTitle, title,
          toolBar, toolTop, tvDesc);
    }
    // For example, if everything up to notice_count is present but notice_error is absent, id
    // holds R.id.notice_error and the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
