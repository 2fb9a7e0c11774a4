package app.contracts;

import app.annotations.Experimental;
import app.annotations.Metadata;
import app.annotations.SinceKotlin;
import app.meta.AnnotationRetention;
import app.meta.DocumentedAnnotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SinceKotlin(
   version = "1.3"
)
@Experimental
@Retention(RetentionPolicy.CLASS)
@DocumentedAnnotation
@Metadata(
   mv = {1, 9, 0},
   k = 1,
   xi = 48,
   d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002"},
   d2 = {"Lkotlin/contracts/ExperimentalContracts;", "", "kotlin-stdlib"}
)
@app.meta.Retention(AnnotationRetention.BINARY)
@Documented
public @interface ExperimentalContracts {
}
