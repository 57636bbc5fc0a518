/*
 * Binds the views of the activity_questions layout to typed final fields. inflate builds the tree
 * from R.layout.activity_questions and passes its root to bind. bind looks up each child id in
 * turn and builds the binding only when all of them are found; otherwise it throws a
 * NullPointerException naming the first missing id. The root view is stored twice, as the private
 * rootView returned by getRoot() and as the public rlQuestion.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

/**
 * Built only through bind, since the constructor is private; every field is final and set once.
 */
public final class ActivityQuestionsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivVaultLock;

    @NonNull
    public final ProgressBar pbMainQuestion;

    /**
     * This is the inflated root itself rather than a child found by id, so it is the same object
     * as rootView.
     */
    @NonNull
    public final RelativeLayout rlQuestion;

    @NonNull
    public final RelativeLayout rlVault;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final TextView tvAskThisQuestion;

    @NonNull
    public final TextView tvEndTurn;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvProgressValue;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final TextView tvSkip;

    /**
     * Typed as plain View, so any widget carrying the id view in the layout satisfies the lookup.
     */
    @NonNull
    public final View view;

    private ActivityQuestionsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivVaultLock, @NonNull ProgressBar pbMainQuestion,
            @NonNull RelativeLayout rlQuestion, @NonNull RelativeLayout rlVault,
            @NonNull SeekBar seekBar, @NonNull RelativeLayout toolbarLayout,
            @NonNull TextView tvAskThisQuestion, @NonNull TextView tvEndTurn,
            @NonNull TextView tvProgress, @NonNull TextView tvProgressValue,
            @NonNull TextView tvQuestion, @NonNull TextView tvSkip, @NonNull View view) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivVaultLock = ivVaultLock;
        this.pbMainQuestion = pbMainQuestion;
        this.rlQuestion = rlQuestion;
        this.rlVault = rlVault;
        this.seekBar = seekBar;
        this.toolbarLayout = toolbarLayout;
        this.tvAskThisQuestion = tvAskThisQuestion;
        this.tvEndTurn = tvEndTurn;
        this.tvProgress = tvProgress;
        this.tvProgressValue = tvProgressValue;
        this.tvQuestion = tvQuestion;
        this.tvSkip = tvSkip;
        this.view = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityQuestionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching even when attaching was requested, so the returned view is
        // the layout root that bind expects. The parent only supplies layout params. A true
        // attachToParent with a null parent fails at addView below.
        View root = inflater.inflate(R.layout.activity_questions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityQuestionsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out of the block with the id of the first missing view.
        int id;
        // A break jumps past the return to the exception at the end of the method, with id set to
        // the view that was not found. When every lookup succeeds, the method returns from inside
        // this block.
        missingId:
        {
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivVaultLock;
            ImageView ivVaultLock = ViewBindings.findChildViewById(rootView, id);
            if (ivVaultLock == null) {
                break missingId;
            }

            id = R.id.pbMainQuestion;
            ProgressBar pbMainQuestion = ViewBindings.findChildViewById(rootView, id);
            if (pbMainQuestion == null) {
                break missingId;
            }

            // The root is not searched for by id. It is cast directly and throws a
            // ClassCastException if the layout's root is not a RelativeLayout. This cast happens
            // only after ivClose, ivVaultLock and pbMainQuestion have been found.
            RelativeLayout rlQuestion = (RelativeLayout) rootView;

            id = R.id.rlVault;
            RelativeLayout rlVault = ViewBindings.findChildViewById(rootView, id);
            if (rlVault == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tvAskThisQuestion;
            TextView tvAskThisQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvAskThisQuestion == null) {
                break missingId;
            }

            id = R.id.tvEndTurn;
            TextView tvEndTurn = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTurn == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvProgressValue;
            TextView tvProgressValue = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressValue == null) {
                break missingId;
            }

            id = R.id.tvQuestion;
            TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // This lookup is the last, so a missing view id is reported only when every earlier
            // view exists.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            return new ActivityQuestionsBinding((RelativeLayout) rootView, ivClose, ivVaultLock,
                    pbMainQuestion, rlQuestion, rlVault, seekBar, toolbarLayout, tvAskThisQuestion,
                    tvEndTurn, tvProgress, tvProgressValue, tvQuestion, tvSkip, view);
        }
        // Turns the numeric id into its full resource name, for example com.app.yarn:id/seekBar,
        // which is then appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
