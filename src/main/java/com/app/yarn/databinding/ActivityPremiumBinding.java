/*
 * Binds the views of the activity_premium layout to typed final fields so that callers can reach
 * them without their own findViewById calls. Both inflate methods build the view tree from
 * R.layout.activity_premium and pass its root to bind. bind looks up each child id in a fixed
 * order and hands the found views to the private constructor. A binding is returned only when
 * every looked-up view exists; otherwise the first id not found is reported by name in a
 * NullPointerException. The root view itself fills rlPremiumMain, so that field and getRoot()
 * refer to the same RelativeLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

/**
 * Instances come only from bind, because the constructor is private. All fields are final and
 * assigned once, so a binding keeps the views it was built with for its whole life.
 */
public final class ActivityPremiumBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot(), which ViewBinding requires; it holds the same
     * object as rlPremiumMain.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llAnnually;

    @NonNull
    public final RelativeLayout llAnnuallyPrice;

    @NonNull
    public final LinearLayout llAnnuallyRadioButton;

    @NonNull
    public final LinearLayout llMonth;

    @NonNull
    public final RelativeLayout llMonthlyPrice;

    @NonNull
    public final LinearLayout llMonthlyRadioButton;

    @NonNull
    public final ProgressBar pbMain;

    @NonNull
    public final ImageView rbAnnually;

    @NonNull
    public final ImageView rbMonthly;

    @NonNull
    public final RelativeLayout rlPremium;

    /**
     * Unlike the other fields, this is not a child found by id but the inflated root itself, cast
     * to RelativeLayout in bind.
     */
    @NonNull
    public final RelativeLayout rlPremiumMain;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final TextView tvAnnualPrice;

    @NonNull
    public final TextView tvAnnualPriceDesc;

    @NonNull
    public final TextView tvAnnually;

    @NonNull
    public final TextView tvAnnuallyActualPrice;

    @NonNull
    public final TextView tvContinue;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvMonthPrice;

    @NonNull
    public final TextView tvMonthPriceDesc;

    @NonNull
    public final TextView tvMonthly;

    @NonNull
    public final TextView tvMonthlyActualPrice;

    @NonNull
    public final TextView tvRelationshipImagine;

    @NonNull
    public final TextView tvUnlockFullPower;

    private ActivityPremiumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivImage, @NonNull LinearLayout llAnnually,
            @NonNull RelativeLayout llAnnuallyPrice, @NonNull LinearLayout llAnnuallyRadioButton,
            @NonNull LinearLayout llMonth, @NonNull RelativeLayout llMonthlyPrice,
            @NonNull LinearLayout llMonthlyRadioButton, @NonNull ProgressBar pbMain,
            @NonNull ImageView rbAnnually, @NonNull ImageView rbMonthly,
            @NonNull RelativeLayout rlPremium, @NonNull RelativeLayout rlPremiumMain,
            @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvAnnualPrice,
            @NonNull TextView tvAnnualPriceDesc, @NonNull TextView tvAnnually,
            @NonNull TextView tvAnnuallyActualPrice, @NonNull TextView tvContinue,
            @NonNull TextView tvDesc, @NonNull TextView tvMonthPrice, @NonNull TextView tvMonthPriceDesc,
            @NonNull TextView tvMonthly, @NonNull TextView tvMonthlyActualPrice,
            @NonNull TextView tvRelationshipImagine, @NonNull TextView tvUnlockFullPower) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.llAnnually = llAnnually;
        this.llAnnuallyPrice = llAnnuallyPrice;
        this.llAnnuallyRadioButton = llAnnuallyRadioButton;
        this.llMonth = llMonth;
        this.llMonthlyPrice = llMonthlyPrice;
        this.llMonthlyRadioButton = llMonthlyRadioButton;
        this.pbMain = pbMain;
        this.rbAnnually = rbAnnually;
        this.rbMonthly = rbMonthly;
        this.rlPremium = rlPremium;
        this.rlPremiumMain = rlPremiumMain;
        this.toolbarLayout = toolbarLayout;
        this.tvAnnualPrice = tvAnnualPrice;
        this.tvAnnualPriceDesc = tvAnnualPriceDesc;
        this.tvAnnually = tvAnnually;
        this.tvAnnuallyActualPrice = tvAnnuallyActualPrice;
        this.tvContinue = tvContinue;
        this.tvDesc = tvDesc;
        this.tvMonthPrice = tvMonthPrice;
        this.tvMonthPriceDesc = tvMonthPriceDesc;
        this.tvMonthly = tvMonthly;
        this.tvMonthlyActualPrice = tvMonthlyActualPrice;
        this.tvRelationshipImagine = tvRelationshipImagine;
        this.tvUnlockFullPower = tvUnlockFullPower;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Callers normally pass this to setContentView; it is the same instance as rlPremiumMain.
        return rootView;
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the inflated root gets no layout params from a
        // parent and is not added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false, even when the caller asked to attach. With
        // false, the inflater returns the layout's own root rather than the parent, and bind needs
        // that root. The parent, when given, still supplies layout params for the root.
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        // Attaching needs a non-null parent; passing true with a null parent fails with a
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child view makes this throw, so inflate never returns a partly filled
        // binding.
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // If the end of the block is reached, the method returns from inside it. A break skips the
        // return and falls through to the exception below, with id still holding the id of the
        // view that was not found.
        missingId:
        {
            // The lookup order decides which id is reported. For example, if both ivBack and
            // tvDesc were absent, ivBack is checked first, so the message names ivBack and tvDesc
            // is never looked up.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llAnnually;
            LinearLayout llAnnually = ViewBindings.findChildViewById(rootView, id);
            if (llAnnually == null) {
                break missingId;
            }

            id = R.id.llAnnuallyPrice;
            RelativeLayout llAnnuallyPrice = ViewBindings.findChildViewById(rootView, id);
            if (llAnnuallyPrice == null) {
                break missingId;
            }

            id = R.id.llAnnuallyRadioButton;
            LinearLayout llAnnuallyRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (llAnnuallyRadioButton == null) {
                break missingId;
            }

            id = R.id.llMonth;
            LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
            if (llMonth == null) {
                break missingId;
            }

            id = R.id.llMonthlyPrice;
            RelativeLayout llMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
            if (llMonthlyPrice == null) {
                break missingId;
            }

            id = R.id.llMonthlyRadioButton;
            LinearLayout llMonthlyRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (llMonthlyRadioButton == null) {
                break missingId;
            }

            id = R.id.pbMain;
            ProgressBar pbMain = ViewBindings.findChildViewById(rootView, id);
            if (pbMain == null) {
                break missingId;
            }

            id = R.id.rbAnnually;
            ImageView rbAnnually = ViewBindings.findChildViewById(rootView, id);
            if (rbAnnually == null) {
                break missingId;
            }

            id = R.id.rbMonthly;
            ImageView rbMonthly = ViewBindings.findChildViewById(rootView, id);
            if (rbMonthly == null) {
                break missingId;
            }

            id = R.id.rlPremium;
            RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
            if (rlPremium == null) {
                break missingId;
            }

            // The root is taken as is rather than searched for by id. The cast throws a
            // ClassCastException if the layout's root is not a RelativeLayout, and it only runs
            // after the twelve lookups above it have succeeded.
            RelativeLayout rlPremiumMain = (RelativeLayout) rootView;

            id = R.id.toolbarLayout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvAnnualPrice;
            TextView tvAnnualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnualPrice == null) {
                break missingId;
            }

            id = R.id.tvAnnualPriceDesc;
            TextView tvAnnualPriceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnualPriceDesc == null) {
                break missingId;
            }

            id = R.id.tvAnnually;
            TextView tvAnnually = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnually == null) {
                break missingId;
            }

            id = R.id.tvAnnuallyActualPrice;
            TextView tvAnnuallyActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnuallyActualPrice == null) {
                break missingId;
            }

            id = R.id.tvContinue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvMonthPrice;
            TextView tvMonthPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthPrice == null) {
                break missingId;
            }

            id = R.id.tvMonthPriceDesc;
            TextView tvMonthPriceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthPriceDesc == null) {
                break missingId;
            }

            id = R.id.tvMonthly;
            TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthly == null) {
                break missingId;
            }

            id = R.id.tvMonthlyActualPrice;
            TextView tvMonthlyActualPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvMonthlyActualPrice == null) {
                break missingId;
            }

            id = R.id.tvRelationshipImagine;
            TextView tvRelationshipImagine = ViewBindings.findChildViewById(rootView, id);
            if (tvRelationshipImagine == null) {
                break missingId;
            }

            id = R.id.tvUnlockFullPower;
            TextView tvUnlockFullPower = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlockFullPower == null) {
                break missingId;
            }

            // The root is cast again here for the rootView argument, so rootView and rlPremiumMain
            // end up as one object.
            return new ActivityPremiumBinding((RelativeLayout) rootView, ivBack, ivImage,
                    llAnnually, llAnnuallyPrice, llAnnuallyRadioButton, llMonth, llMonthlyPrice,
                    llMonthlyRadioButton, pbMain, rbAnnually, rbMonthly, rlPremium, rlPremiumMain,
                    toolbarLayout, tvAnnualPrice, tvAnnualPriceDesc, tvAnnually,
                    tvAnnuallyActualPrice, tvContinue, tvDesc, tvMonthPrice, tvMonthPriceDesc,
                    tvMonthly, tvMonthlyActualPrice, tvRelationshipImagine, tvUnlockFullPower);
        }
        // getResourceName returns the full resource name in package:type/entry form, for example
        // com.app.yarn:id/ivBack, which makes the message point at the exact view. An id unknown
        // to the resources would raise Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, for example "Missing
        // required view with ID: com.app.yarn:id/ivBack".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
