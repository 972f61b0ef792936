/*
 * Binds the fragment_anim_fifth layout, whose FrameLayout root holds two TextViews, an AnimView1,
 * several LinearLayouts and several ImageViews. inflate creates the tree and hands it to bind.
 * bind looks up fourteen child views by id in a fixed order and builds the binding only if all of
 * them are present. The root itself is stored twice, as rootView and as frameContainer. A missing
 * child stops the lookups and raises a NullPointerException carrying that child's resource name.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.AnimView1;

public final class FragmentAnimFifthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView bigTv;

  @NonNull
  public final TextView smallTv;

  @NonNull
  public final AnimView1 animView;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final LinearLayout view1;

  @NonNull
  public final LinearLayout view1Container;

  @NonNull
  public final LinearLayout view2;

  @NonNull
  public final ImageView view22;

  @NonNull
  public final LinearLayout view2Container;

  @NonNull
  public final ImageView view3;

  @NonNull
  public final LinearLayout view3Container;

  @NonNull
  public final ImageView view4;

  @NonNull
  public final LinearLayout view4Container;

  @NonNull
  public final ImageView viewCenter;

  private FragmentAnimFifthBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull TextView bigTv, @NonNull TextView smallTv,
      @NonNull AnimView1 animView, @NonNull LinearLayout centerContainer,
      @NonNull LinearLayout view1, @NonNull LinearLayout view1Container,
      @NonNull LinearLayout view2, @NonNull ImageView view22,
      @NonNull LinearLayout view2Container, @NonNull ImageView view3,
      @NonNull LinearLayout view3Container, @NonNull ImageView view4,
      @NonNull LinearLayout view4Container, @NonNull ImageView viewCenter) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.bigTv = bigTv;
    this.smallTv = smallTv;
    this.animView = animView;
    this.centerContainer = centerContainer;
    this.view1 = view1;
    this.view1Container = view1Container;
    this.view2 = view2;
    this.view22 = view22;
    this.view2Container = view2Container;
    this.view3 = view3;
    this.view3Container = view3Container;
    this.view4 = view4;
    this.view4Container = view4Container;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnimFifthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is done by hand so that
    // inflate returns this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_anim_fifth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimFifthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so on a break it names the view that came back null.
    // Lookups follow the order below, so with view_3 and view_center both absent, the exception
    // reports view_3.
    missingId: {
      // The cast happens before any lookup. A root that is not a FrameLayout therefore fails with
      // ClassCastException before any missing child could be reported.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.anim_big2_tv;
      TextView bigTv = rootView.findViewById(id);
      if (bigTv == null) {
        break missingId;
      }

      id = R.id.anim_small2_tv;
      TextView smallTv = rootView.findViewById(id);
      if (smallTv == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView1 animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.center_container;
      LinearLayout centerContainer = rootView.findViewById(id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.view_1;
      LinearLayout view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_1_container;
      LinearLayout view1Container = rootView.findViewById(id);
      if (view1Container == null) {
        break missingId;
      }

      id = R.id.view_2;
      LinearLayout view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // view_22 is looked up between view_2 and view_2_container, and this order decides which id
      // is reported when several are missing.
      id = R.id.view_22;
      ImageView view22 = rootView.findViewById(id);
      if (view22 == null) {
        break missingId;
      }

      id = R.id.view_2_container;
      LinearLayout view2Container = rootView.findViewById(id);
      if (view2Container == null) {
        break missingId;
      }

      id = R.id.view_3;
      ImageView view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view_3_container;
      LinearLayout view3Container = rootView.findViewById(id);
      if (view3Container == null) {
        break missingId;
      }

      id = R.id.view_4;
      ImageView view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view_4_container;
      LinearLayout view4Container = rootView.findViewById(id);
      if (view4Container == null) {
        break missingId;
      }

      id = R.id.view_center;
      ImageView viewCenter = rootView.findViewById(id);
      if (viewCenter == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new FragmentAnimFifthBinding((FrameLayout) rootView, frameContainer, bigTv, smallTv,
          animView, centerContainer, view1, view1Container, view2, view22, view2Container, view3,
          view3Container, view4, view4Container, viewCenter);
    }
    // getResourceName maps the numeric id to a name like "package:id/view_center" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
