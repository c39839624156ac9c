/*
 * Mutable holder for one editing tool: a name, a GPUImageFilter filter type and an int image
 * resource. The constructor sets all three, and each can be replaced through its setter.
 */
package com.bramerel.effect.collection.models;

import image_effect.old_effects.GPUImageFilter;

public class ToolModel {
    private String nameTool;
    private GPUImageFilter.FilterType filterType;
    private int resImageTool;

    public String getNameTool() {
        return nameTool;
    }

    public void setNameTool(String nameTool) {
        this.nameTool = nameTool;
    }

    public int getResImageTool() {
        return resImageTool;
    }

    public void setResImageTool(int resImageTool) {
        this.resImageTool = resImageTool;
    }

    public GPUImageFilter.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUImageFilter.FilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * Arguments come as name, filter type, resource, the same order EffectModel takes; none is
     * checked for null.
     */
    public ToolModel(String nameTool, GPUImageFilter.FilterType filterType, int resImageTool) {
        this.nameTool = nameTool;
        this.resImageTool = resImageTool;
        this.filterType = filterType;
    }
}
