package app.coroutines;

import app.annotations.Metadata;
import app.annotations.SinceKotlin;
import app.meta.AnnotationRetention;
import app.meta.AnnotationTarget;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@app.meta.Target(allowedTargets = {AnnotationTarget.CLASS})
@app.meta.Retention(AnnotationRetention.BINARY)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
@SinceKotlin(
   version = "1.3"
)
@Metadata(
   mv = {1, 9, 0},
   k = 1,
   xi = 48,
   d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\0\b\u0087\u0002\u0018\u00002\u00020\u0001B\0\u00a8\u0006\u0002"},
   d2 = {"Lkotlin/coroutines/RestrictsSuspension;", "", "kotlin-stdlib"}
)
public @interface RestrictsSuspension {
}
