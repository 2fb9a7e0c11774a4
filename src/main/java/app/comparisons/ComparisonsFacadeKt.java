/*
 * An empty final class that exposes, under this name, the static members it inherits from
 * UComparisonsKt___UComparisonsKt.
 */
package app.comparisons;

import app.annotations.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 4,
   xi = 49,
   d1 = {"kotlin/comparisons/UComparisonsKt___UComparisonsKt"}
)
public final class ComparisonsFacadeKt extends UComparisonsKt___UComparisonsKt {
}
