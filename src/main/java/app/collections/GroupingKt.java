/*
 * An empty final class that exposes, under this name, what it inherits from
 * GroupingKt__GroupingKt, while its metadata names two classes.
 */
package app.collections;

import app.annotations.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 4,
   xi = 49,
   d1 = {"kotlin/collections/GroupingKt__GroupingJVMKt", "kotlin/collections/GroupingKt__GroupingKt"}
)
public final class GroupingKt extends GroupingKt__GroupingKt {
}
