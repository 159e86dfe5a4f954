// Stand-in for Matisse's GlideEngine: the thumbnail loader the chooser is given; unused here.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
