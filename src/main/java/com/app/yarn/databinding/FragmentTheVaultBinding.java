/*
 * Binds the vault screen's inflated layout to typed references for its icons, empty-state
 * container, progress bar, premium and non-premium containers, list and titles. The inflate
 * overloads create the view tree from the fragment_the_vault layout and hand its root to bind.
 * bind resolves each required child in a fixed order and constructs the binding only when all of
 * them exist; otherwise it throws NullPointerException naming the first missing id. The root is
 * kept privately and exposed through getRoot.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class FragmentTheVaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddVault;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final LinearLayout llNoVault;

  @NonNull
  public final ProgressBar pbVaultProfile;

  @NonNull
  public final RelativeLayout rlDataNotPremium;

  @NonNull
  public final RelativeLayout rlDataPremium;

  @NonNull
  public final RelativeLayout rlMainVault;

  @NonNull
  public final RelativeLayout rlProfileHere;

  @NonNull
  public final RelativeLayout rlVaultProfile;

  @NonNull
  public final RecyclerView rvVault;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvEndYarnTitle;

  @NonNull
  public final TextView tvEndYarnTitle2;

  @NonNull
  public final TextView tvEnterTheVault;

  @NonNull
  public final TextView tvNOVault;

  @NonNull
  public final TextView tvTheVault;

  /**
   * Private: instances come only from bind, after every view has been found, so no public field is
   * ever null.
   */
  private FragmentTheVaultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddVault,
      @NonNull ImageView ivAppIcon, @NonNull LinearLayout llNoVault,
      @NonNull ProgressBar pbVaultProfile, @NonNull RelativeLayout rlDataNotPremium,
      @NonNull RelativeLayout rlDataPremium, @NonNull RelativeLayout rlMainVault,
      @NonNull RelativeLayout rlProfileHere, @NonNull RelativeLayout rlVaultProfile,
      @NonNull RecyclerView rvVault, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvEndYarnTitle, @NonNull TextView tvEndYarnTitle2,
      @NonNull TextView tvEnterTheVault, @NonNull TextView tvNOVault, @NonNull TextView tvTheVault) {
    this.rootView = rootView;
    this.ivAddVault = ivAddVault;
    this.ivAppIcon = ivAppIcon;
    this.llNoVault = llNoVault;
    this.pbVaultProfile = pbVaultProfile;
    this.rlDataNotPremium = rlDataNotPremium;
    this.rlDataPremium = rlDataPremium;
    this.rlMainVault = rlMainVault;
    this.rlProfileHere = rlProfileHere;
    this.rlVaultProfile = rlVaultProfile;
    this.rvVault = rvVault;
    this.toolbarLayout = toolbarLayout;
    this.tvEndYarnTitle = tvEndYarnTitle;
    this.tvEndYarnTitle2 = tvEndYarnTitle2;
    this.tvEnterTheVault = tvEnterTheVault;
    this.tvNOVault = tvNOVault;
    this.tvTheVault = tvTheVault;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheVaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a container, so the root gets no parent layout
    // parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheVaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the returned view is its own root for bind;
    // attaching happens afterwards by addView. Asking to attach while passing a null parent fails
    // with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_the_vault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheVaultBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is rewritten before every lookup, so after a break it holds exactly the id that came back
    // null, and the error below can name it.
    missingId: {
      id = R.id.ivAddVault;
      // The search covers only rootView's descendants; a null result means this inflated tree
      // lacks the id.
      ImageView ivAddVault = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVault == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.llNoVault;
      LinearLayout llNoVault = ViewBindings.findChildViewById(rootView, id);
      if (llNoVault == null) {
        break missingId;
      }

      id = R.id.pbVaultProfile;
      ProgressBar pbVaultProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbVaultProfile == null) {
        break missingId;
      }

      id = R.id.rlDataNotPremium;
      RelativeLayout rlDataNotPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlDataNotPremium == null) {
        break missingId;
      }

      id = R.id.rlDataPremium;
      RelativeLayout rlDataPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlDataPremium == null) {
        break missingId;
      }

      id = R.id.rlMainVault;
      RelativeLayout rlMainVault = ViewBindings.findChildViewById(rootView, id);
      if (rlMainVault == null) {
        break missingId;
      }

      // Obtained by casting the root rather than by searching, because the descendant search
      // cannot return the root; this step cannot break out, though a non-RelativeLayout root
      // throws ClassCastException.
      RelativeLayout rlProfileHere = (RelativeLayout) rootView;

      id = R.id.rlVaultProfile;
      RelativeLayout rlVaultProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlVaultProfile == null) {
        break missingId;
      }

      id = R.id.rvVault;
      // The list is bound like any other view; attaching an adapter or layout manager is left to
      // the caller.
      RecyclerView rvVault = ViewBindings.findChildViewById(rootView, id);
      if (rvVault == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvEndYarnTitle;
      TextView tvEndYarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndYarnTitle == null) {
        break missingId;
      }

      id = R.id.tvEndYarnTitle2;
      TextView tvEndYarnTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEndYarnTitle2 == null) {
        break missingId;
      }

      id = R.id.tvEnterTheVault;
      TextView tvEnterTheVault = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTheVault == null) {
        break missingId;
      }

      id = R.id.tvNOVault;
      TextView tvNOVault = ViewBindings.findChildViewById(rootView, id);
      if (tvNOVault == null) {
        break missingId;
      }

      id = R.id.tvTheVault;
      TextView tvTheVault = ViewBindings.findChildViewById(rootView, id);
      if (tvTheVault == null) {
        break missingId;
      }

      // Only reached once all fifteen lookups succeeded; the root is cast again for the private
      // rootView field.
      return new FragmentTheVaultBinding((RelativeLayout) rootView, ivAddVault, ivAppIcon,
          llNoVault, pbVaultProfile, rlDataNotPremium, rlDataPremium, rlMainVault, rlProfileHere,
          rlVaultProfile, rvVault, toolbarLayout, tvEndYarnTitle, tvEndYarnTitle2, tvEnterTheVault,
          tvNOVault, tvTheVault);
    }
    // Converts the numeric id into its package:type/name resource name; a missing rvVault, for
    // example, produces "Missing required view with ID: <package>:id/rvVault".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
