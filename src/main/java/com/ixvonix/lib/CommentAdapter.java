package com.ixvonix.lib;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

/** The comment rows of a task; a row's send button hands its key and the typed text to the submit listener. */
public final class CommentAdapter {
    public interface SubmitListener {
        void onSubmit(String key, String text);
    }

    public static final class CommentViewHolder extends RecyclerView.ViewHolder {
        public final EditText inputField;
        /**
         * Public and null until set after construction.
         */
        public SubmitListener submitListener;

        /**
         * The input field is passed in rather than looked up from itemView.
         */
        public CommentViewHolder(View itemView, EditText inputField) {
            super(itemView);
            this.inputField = inputField;
        }
    }
}
