package com.ixvonix.lib;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.norsalix.art.model.Theme;
import com.norsalix.art.repository.ThemeRepository;

import org.jetbrains.annotations.NotNull;

/** One theme from the catalogue; themeLiveData holds it once loaded (nothing when the id is unknown). */
public final class ThemeViewModel extends AndroidViewModel {

    @NotNull
    public final MutableLiveData<Theme> themeLiveData = new MutableLiveData<>();

    public ThemeViewModel(@NotNull Application application, @NotNull String themeId) {
        super(application);
        Theme theme = new ThemeRepository(application).loadTheme(themeId);
        if (theme != null) {
            themeLiveData.setValue(theme);
        }
    }
}
