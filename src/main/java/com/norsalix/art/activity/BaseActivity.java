package com.norsalix.art.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

    /** As AppCompatActivity's, read as present: the Kotlin screens bind their views without null checks. */
    @Override
    @androidx.annotation.NonNull
    public <T extends android.view.View> T findViewById(int id) {
        // Only the annotation changes; an id that is not found still returns null at run time.
        return super.findViewById(id);
    }
}
