package com.music.per;

import java.lang.annotation.Annotation;

/**
 * Singleton Marker used as an annotation instance. It equals any Marker.
 */
public final class DefaultAnnotation implements Marker {
    public static final Marker instance = new DefaultAnnotation();

    /**
     * Prepends the marker only when none is present, so repeated calls never add a duplicate. The
     * result has length + 1, with the marker at index 0.
     */
    public static Annotation[] addToAnnotations(Annotation[] annotations) {
        if (RetrofitUtils.containsAnnotation(annotations, Marker.class)) {
            return annotations;
        }

        Annotation[] newAnnotations = new Annotation[annotations.length + 1];
        newAnnotations[0] = instance;
        System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
        return newAnnotations;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Marker.class;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker;
    }

    @Override
    public int hashCode() {
        // 0 matches the Annotation hashCode rule for an annotation with no members. This keeps
        // equal markers hashing alike.
        return 0;
    }

    @Override
    public String toString() {
        return '@' + Marker.class.getName() + "()";
    }
}
