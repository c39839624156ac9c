package com.bramerel.effect.collection.models;

/**
 * App entry listed for ads; sorting orders by priority only, ignoring id and name.
 */
public class PomCoongAppModel implements Comparable<PomCoongAppModel> {

    private int comicId;
    private String comicName;
    private String comicPackageName;
    private String comicUri;
    private String comicDescription;
    private int priority;

    public void setComicId(int comicId) {
        this.comicId = comicId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setComicName(String comicName) {
        this.comicName = comicName;
    }

    public void setComicPackageName(String comicPackageName) {
        this.comicPackageName = comicPackageName;
    }

    public void setComicUri(String comicUri) {
        this.comicUri = comicUri;
    }

    public void setComicDescription(String comicDescription) {
        this.comicDescription = comicDescription;
    }

    public int getComicId() {
        return comicId;
    }

    public String getComicName() {
        return comicName;
    }

    public String getComicPackageName() {
        return comicPackageName;
    }

    public String getComicUri() {
        return comicUri;
    }

    public String getComicDescription() {
        return comicDescription;
    }

    /**
     * Ascending by priority: lower values sort first, and equal priorities compare as 0, so a
     * stable sort keeps their input order.
     */
    @Override
    public int compareTo(PomCoongAppModel object) {

        if (this.priority > object.getPriority()) {
            return 1;
        } else if (this.priority < object.getPriority()) {
            return -1;
        }

        return 0;
    }
}
