/*
 * Enumerates the slideshow themes, each bound at construction to the raw resource id of its music.
 * That id is exposed both as a public final field and through getResourceId, which return the same
 * value. The constant names pair an effect with a direction suffix such as BT, TB, LR or RL.
 */
package model;

import com.velnonex.kannadastatus.R;

/**
 * The slideshow themes. The constant's name is the theme's name (stored as "current_theme"), and
 * each theme has its own music in res/raw.
 */
public enum ThemeType {
    Shine(R.raw.shine),
    Jalousie_BT(R.raw.jalousie_bt),
    Jalousie_LR(R.raw.jalousie_lr),
    Whole3D_BT(R.raw.whole3d_bt),
    Whole3D_TB(R.raw.whole3d_tb),
    Whole3D_LR(R.raw.whole3d_lr),
    Whole3D_RL(R.raw.whole3d_rl),
    SepartConbine_BT(R.raw.separtconbine_bt),
    SepartConbine_TB(R.raw.separtconbine_tb),
    SepartConbine_LR(R.raw.separtconbine_lr),
    SepartConbine_RL(R.raw.separtconbine_rl),
    RollInTurn_RL(R.raw.rollinturn_rl),
    RollInTurn_LR(R.raw.rollinturn_lr),
    RollInTurn_TB(R.raw.rollinturn_tb),
    RollInTurn_BT(R.raw.rollinturn_bt),
    Roll2D_BT(R.raw.roll2d_bt),
    Roll2D_TB(R.raw.roll2d_tb),
    Roll2D_LR(R.raw.roll2d_lr),
    /**
     * This constant is spelled Roll2D_Rl, with a lower-case last letter, and Enum.valueOf matches
     * only that exact spelling.
     */
    Roll2D_Rl(R.raw.roll2d_rl);

    public final int resourceId;

    ThemeType(int resourceId) {
        this.resourceId = resourceId;
    }

    /**
     * The R.raw id of the theme's music.
     */
    public int getResourceId() {
        return resourceId;
    }
}
