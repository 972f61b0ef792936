/*
 * Inflates or wraps the activity_address layout and exposes its add button, recycler list, toolbar
 * and status-bar stub as non-null fields. Instances come from inflate, which inflates detached and
 * then delegates to bind, or from bind on an existing view tree. The private constructor is
 * reached only from bind. bind looks up every required child by id and throws with the name of the
 * first one it cannot find, so a returned instance holds all four views.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class AddressActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button addressAdd;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final StatusBarViewStub toolTop;

  private AddressActivityBinding(@NonNull RelativeLayout root, @NonNull Button addressAdd,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolBar, @NonNull StatusBarViewStub toolTop) {
    this.root = root;
    this.addressAdd = addressAdd;
    this.recycler = recycler;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the RelativeLayout root rather than
    // parent. Passing parent still lets it supply layout params, and the addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order and id is set before each one. For example, if tool_bar is
    // absent, id still holds R.id.tool_bar when the break fires, and the message names that
    // resource.
    missingId: {
      id = R.id.address_add;
      Button addressAdd = rootView.findViewById(id);
      if (addressAdd == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tool_top;
      StatusBarViewStub toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AddressActivityBinding((RelativeLayout) rootView, addressAdd, recycler, toolBar,
          toolTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
