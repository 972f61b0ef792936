/*
 * Holds references into the fragment_anim_first layout: a FrameLayout root, an AnimView1, two text
 * views, and numbered LinearLayout containers and ImageViews around a center view. inflate builds
 * the tree and passes it to bind, and bind can also be called on a tree inflated elsewhere. bind
 * takes fourteen child views by id in a fixed order and stops at the first absent one, throwing
 * with its resource name. A returned binding therefore has every field set.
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

public final class FragmentAnimFirstBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object that getRoot returns, because bind fills it from the root itself
   * rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final TextView smallText;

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

  /**
   * Unlike view2, which is a LinearLayout, this view is an ImageView; the two fields are bound to
   * the separate ids view_22 and view_2.
   */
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

  private FragmentAnimFirstBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull TextView bigText, @NonNull TextView smallText, @NonNull AnimView1 animView,
      @NonNull LinearLayout centerContainer, @NonNull LinearLayout view1,
      @NonNull LinearLayout view1Container, @NonNull LinearLayout view2, @NonNull ImageView view22,
      @NonNull LinearLayout view2Container, @NonNull ImageView view3,
      @NonNull LinearLayout view3Container, @NonNull ImageView view4,
      @NonNull LinearLayout view4Container, @NonNull ImageView viewCenter) {
    this.rootView = rootView;
    this.frame = frame;
    this.bigText = bigText;
    this.smallText = smallText;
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
  public static FragmentAnimFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnimFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false gives the root layout params suited to
    // that parent. The addView call then attaches it only when asked, and at that point it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_anim_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnimFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast directly and doubles as the frame field, so no frame id is searched. A
      // root that is not a FrameLayout fails here with a ClassCastException before any child
      // lookup.
      FrameLayout frame = (FrameLayout) rootView;
      // From here the checks follow the order of the fields. If anim_view and view_center were
      // both absent, the exception would name anim_view, since it is tested first.
      id = R.id.anim_big2_tv;
      TextView bigText = rootView.findViewById(id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.anim_small2_tv;
      TextView smallText = rootView.findViewById(id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.anim_view;
      // The generic findViewById result is cast to the variable's type on assignment, so the view
      // with id anim_view must be an AnimView1 or a subclass. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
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

      // The same root is cast a second time here, so the private root and the public frame field
      // hold one object.
      return new FragmentAnimFirstBinding((FrameLayout) rootView, frame, bigText, smallText,
          animView, centerContainer, view1, view1Container, view2, view22, view2Container, view3,
          view3Container, view4, view4Container, viewCenter);
    }
    // The id left from the failed step is converted to its resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
