/*
 * Wraps the view tree of the feedinfo layout in one object whose final fields hold each required
 * child, so callers reach views without repeated lookups. inflate builds the tree from
 * R.layout.feedinfo and hands its root to bind, and bind can also wrap a tree inflated elsewhere.
 * bind looks up every ID in a fixed order, and the first one not found stops the lookup and raises
 * a NullPointerException naming it. The nested header is passed to FeeditemlistHeaderBinding.bind,
 * so that binding checks the header's own required children.
 */
package com.fenteza.risale_inur_dinle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.fenteza.risale_inur_dinle.R;

public final class FeedinfoBinding implements ViewBinding {
  /**
   * The outermost view of the tree, returned by getRoot. bind casts the view it is given to
   * CoordinatorLayout, so the layout root must be of that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button btnvOpenStatistics;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Holds a nested binding, not a view: bind finds the header view by ID and wraps it with
   * FeeditemlistHeaderBinding.bind, so header.getRoot() is that view.
   */
  @NonNull
  public final FeeditemlistHeaderBinding header;

  @NonNull
  public final ImageView imgvBackground;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final TextView lblStatistics;

  @NonNull
  public final TextView lblSupport;

  @NonNull
  public final TextView lblUrl;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FragmentContainerView statisticsFragmentContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView txtvDescription;

  @NonNull
  public final TextView txtvFundingUrl;

  @NonNull
  public final TextView txtvUrl;

  /**
   * Private and reached only from bind after every lookup has succeeded, so each field is set once
   * to a non-null view and never changes.
   */
  private FeedinfoBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button btnvOpenStatistics, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FeeditemlistHeaderBinding header, @NonNull ImageView imgvBackground,
      @NonNull LinearLayout infoContainer, @NonNull TextView lblStatistics,
      @NonNull TextView lblSupport, @NonNull TextView lblUrl, @NonNull NestedScrollView scrollView,
      @NonNull FragmentContainerView statisticsFragmentContainer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView txtvDescription,
      @NonNull TextView txtvFundingUrl, @NonNull TextView txtvUrl) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnvOpenStatistics = btnvOpenStatistics;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.imgvBackground = imgvBackground;
    this.infoContainer = infoContainer;
    this.lblStatistics = lblStatistics;
    this.lblSupport = lblSupport;
    this.lblUrl = lblUrl;
    this.scrollView = scrollView;
    this.statisticsFragmentContainer = statisticsFragmentContainer;
    this.toolbar = toolbar;
    this.txtvDescription = txtvDescription;
    this.txtvFundingUrl = txtvFundingUrl;
    this.txtvUrl = txtvUrl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FeedinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while keeping attach false lets it build the root's layout
   * params from parent. Attaching is done afterwards by addView, so bind always receives the
   * inflated root itself. parent must be non-null when attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static FeedinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID it is about to look up in id before searching, so a break out of the
   * labeled block leaves id naming the missing view. findChildViewById searches the descendants of
   * rootView and yields null when nothing matches. Example: if appBar and btnvOpenStatistics are
   * found but collapsing_toolbar is not, id equals R.id.collapsing_toolbar at the break, the
   * message ends with its resource name, and the later IDs are never checked.
   */
  @NonNull
  public static FeedinfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnvOpenStatistics;
      Button btnvOpenStatistics = ViewBindings.findChildViewById(rootView, id);
      if (btnvOpenStatistics == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Binding the header here means that a missing view inside it raises
      // FeeditemlistHeaderBinding's own exception before the remaining IDs below are checked.
      FeeditemlistHeaderBinding headerBinding = FeeditemlistHeaderBinding.bind(header);

      id = R.id.imgvBackground;
      ImageView imgvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgvBackground == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.lblStatistics;
      TextView lblStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lblStatistics == null) {
        break missingId;
      }

      id = R.id.lblSupport;
      TextView lblSupport = ViewBindings.findChildViewById(rootView, id);
      if (lblSupport == null) {
        break missingId;
      }

      id = R.id.lblUrl;
      TextView lblUrl = ViewBindings.findChildViewById(rootView, id);
      if (lblUrl == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.statisticsFragmentContainer;
      FragmentContainerView statisticsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (statisticsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtvDescription;
      TextView txtvDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtvDescription == null) {
        break missingId;
      }

      id = R.id.txtvFundingUrl;
      TextView txtvFundingUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtvFundingUrl == null) {
        break missingId;
      }

      id = R.id.txtvUrl;
      TextView txtvUrl = ViewBindings.findChildViewById(rootView, id);
      if (txtvUrl == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all lookups pass, so a root of another type
      // fails here with a ClassCastException.
      return new FeedinfoBinding((CoordinatorLayout) rootView, appBar, btnvOpenStatistics,
          collapsingToolbar, headerBinding, imgvBackground, infoContainer, lblStatistics, lblSupport,
          lblUrl, scrollView, statisticsFragmentContainer, toolbar, txtvDescription, txtvFundingUrl,
          txtvUrl);
    }
    // Reached only through a break, with id set to the first lookup that failed. getResourceName
    // turns that number into its resource name so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
