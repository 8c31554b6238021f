package com.privodex.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.I18NBundle;

import javax.inject.Singleton;

/**
 * The localized texts by key, read from the strings file {@code i18n/strings.properties} in the assets.
 * Format slots are {@code {0}}, {@code {1}}, ...
 */
@Singleton
public class Localization {

    private final I18NBundle bundle;

    public Localization() {
        bundle = I18NBundle.createBundle(Gdx.files.internal("i18n/strings"));
    }

    public String get(String key) {
        return bundle.get(key);
    }

    public String format(String key, Object... args) {
        return bundle.format(key, args);
    }
}
