/*
 * Mutable holder for one effect: a display name, a GPUImageFilter filter type and an int image
 * resource, plus an active flag. The constructor sets the first three, and every field can be
 * replaced later through its setter.
 */
package com.bramerel.effect.collection.models;

import image_effect.old_effects.GPUImageFilter;

public class EffectModel {
    private String nameEffect;
    private GPUImageFilter.FilterType filterType;
    private int resImageEffect;
    /**
     * Starts false on every new instance; only setActived changes it, and the constructor leaves
     * it alone.
     */
    private boolean isActived = false;

    public EffectModel(String nameEffect, GPUImageFilter.FilterType filterType, int resImageEffect) {
        this.nameEffect = nameEffect;
        this.filterType = filterType;
        this.resImageEffect = resImageEffect;
    }

    public String getNameEffect() {
        return nameEffect;
    }

    public void setNameEffect(String nameEffect) {
        this.nameEffect = nameEffect;
    }

    public int getResImageEffect() {
        return resImageEffect;
    }

    public void setResImageEffect(int resImageEffect) {
        this.resImageEffect = resImageEffect;
    }

    public GPUImageFilter.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUImageFilter.FilterType filterType) {
        this.filterType = filterType;
    }

    public boolean isActived() {
        return isActived;
    }

    public void setActived(boolean actived) {
        isActived = actived;
    }
}
