// Stand-in for LemonHello's LemonHelloAction: one button of a hello dialog (title, text colour,
// and the delegate told when it is tapped).
package net.lemonsoft.lemonhello;

import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class LemonHelloAction {

    final String title;
    final int titleColor;
    final LemonHelloActionDelegate delegate;

    public LemonHelloAction(String title, int titleColor, LemonHelloActionDelegate delegate) {
        this.title = title;
        this.titleColor = titleColor;
        this.delegate = delegate;
    }
}
