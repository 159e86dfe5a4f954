// Stand-in for CircleDialog's CircleDialog: the code only declares a field of this type and
// never builds one, so the stand-in has no members.
package com.mylhyl.circledialog;

public class CircleDialog {
}
