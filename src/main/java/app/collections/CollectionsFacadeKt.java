/*
 * An empty final class that exposes, under this name, the static members it inherits from
 * UCollectionsKt___UCollectionsKt.
 */
package app.collections;

import app.annotations.Metadata;

@Metadata(
   mv = {1, 9, 0},
   k = 4,
   xi = 49,
   d1 = {"kotlin/collections/UCollectionsKt___UCollectionsKt"}
)
public final class CollectionsFacadeKt extends UCollectionsKt___UCollectionsKt {
}
