// Stand-in for the effect list of the lyrebirdlibrary effect library (not served by any registry).
package com.lyrebirdstudio.lyrebirdlibrary;

import java.util.ArrayList;
import java.util.List;

public class EffectData {

    /** One name per effect code 0..33: three tone families, each turned by twelve colour rotations. */
    public static final List<String> effects = new ArrayList<>();

    static {
        String[] tones = {"Mono", "Soft", "Vivid"};
        for (int code = 0; code < EffectFragment.EFFECT_COUNT; code++) {
            effects.add(tones[code % 3] + " " + (code / 3 + 1));
        }
    }
}
