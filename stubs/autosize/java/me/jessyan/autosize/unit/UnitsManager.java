// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit): holds the unit settings the app gives.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportDP;
    private boolean supportSP;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
