// Stand-in for AndroidAutoSize (me.jessyan.autosize): holds the settings the app gives; no screen adaptation.
package me.jessyan.autosize;

import me.jessyan.autosize.unit.UnitsManager;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final UnitsManager unitsManager = new UnitsManager();
    private boolean baseOnWidth;
    private boolean customFragment;
    private int screenHeight;
    private int screenWidth;
    private boolean excludeFontScale;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    /**
     * Zero or negative sizes are stored as given, in this method and in setScreenWidth.
     * AndroidAutoSize instead rejects a non-positive screen height or width with an
     * IllegalArgumentException.
     */
    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }
}
