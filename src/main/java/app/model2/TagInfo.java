/*
 * Holder of a tag group's id, name, count and tag strings; the constructor takes name before id.
 */
package app.model2;

import java.util.List;

public final class TagInfo {

    public final int id;

    public final String name;

    public final int count;

    public final List<String> tags;

    public TagInfo(String name, int id, int count, List tags) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.tags = tags;
    }
}
