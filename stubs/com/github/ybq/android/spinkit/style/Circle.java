// Stand-in for com.github.ybq:Android-SpinKit (not served): the Circle spinner style.
package com.github.ybq.android.spinkit.style;

import com.github.ybq.android.spinkit.sprite.SpriteContainer;

public class Circle extends SpriteContainer {
}
