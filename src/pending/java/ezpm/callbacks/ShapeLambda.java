/*
 * When applied to a GraphicsLayerScope, passes the stored size and Shape together with that scope
 * to ChipKt.g for variant 0, or to ChipKt.B for any other variant, and returns that result.
 */
package ezpm.callbacks;

import androidx.compose.material3.ChipKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;

public final class ShapeLambda implements Function1 {
	public final int variant;
	public final float size;
	public final Shape clip;

	public ShapeLambda(float size, Shape clip, int variant) {
		this.variant = variant;
		this.size = size;
		this.clip = clip;
	}

	@Override
	public final Object invoke(Object layerScope) {
		switch (this.variant) {
			case 0 :
				return ChipKt.g(this.size, this.clip, (GraphicsLayerScope) layerScope);
			default :
				return ChipKt.B(this.size, this.clip, (GraphicsLayerScope) layerScope);
		}
	}
}
