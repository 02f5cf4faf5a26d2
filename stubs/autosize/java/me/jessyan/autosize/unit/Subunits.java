// Stand-in for AndroidAutoSize (me.jessyan.autosize.unit): the sub-unit choice.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
