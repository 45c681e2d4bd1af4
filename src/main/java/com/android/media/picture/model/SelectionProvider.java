/*
 * Tracks the user's media selection in insertion order and keeps a bitmask of which media kinds
 * are selected. The bitmask starts undefined, gains the image or video bit as items are added, and
 * is reset or recomputed on removal. It then decides whether a new item conflicts with the current
 * kind when mixing is disallowed, and which maximum count applies. setConfig supplies the
 * exclusivity flag and limits; until it is called they are false and zero.
 */
package com.android.media.picture.model;

import com.android.media.picture.model.entity.MediaSource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectionProvider {

    public static final int COLLECTION_UNDEFINED = 0x00;
    public static final int COLLECTION_IMAGE = 0x01;
    public static final int COLLECTION_VIDEO = 0x02;
    /**
     * Both bits set: 0x01 | 0x02 = 0x03.
     */
    public static final int COLLECTION_MIXED = COLLECTION_IMAGE | COLLECTION_VIDEO;
    /**
     * A LinkedHashSet ignores duplicate adds and keeps selection order, which checkNumberOf relies
     * on for numbering.
     */
    protected final Set<MediaSource> currentList = new LinkedHashSet<>();
    private int selectedCollectionType;
    private boolean mediaTypeExclusive;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;

    {
        selectedCollectionType = COLLECTION_UNDEFINED;
    }

    public void setConfig(boolean mediaTypeExclusive,
                          int maxSelectable, int maxImageSelectable, int maxVideoSelectable
    ) {
        this.mediaTypeExclusive = mediaTypeExclusive;
        this.maxSelectable = maxSelectable;
        this.maxImageSelectable = maxImageSelectable;
        this.maxVideoSelectable = maxVideoSelectable;
    }

    public List<MediaSource> getCurrentList() {
        return new ArrayList<>(currentList);
    }

    public boolean isSelected(MediaSource mediaSource) {
        return currentList.contains(mediaSource);
    }

    /**
     * Only a newly inserted item can change the type. Adding a video to an IMAGE selection yields
     * MIXED. An item that is neither image nor video leaves the type as it was. Add never moves
     * the type away from MIXED; only remove does.
     */
    public boolean add(MediaSource mediaSource) {
        boolean isAdded = currentList.add(mediaSource);
        if (isAdded) {
            if (selectedCollectionType == COLLECTION_UNDEFINED) {
                if (mediaSource.isImage()) {
                    selectedCollectionType = COLLECTION_IMAGE;
                } else if (mediaSource.isVideo()) {
                    selectedCollectionType = COLLECTION_VIDEO;
                }
            } else if (selectedCollectionType == COLLECTION_IMAGE) {
                if (mediaSource.isVideo()) {
                    selectedCollectionType = COLLECTION_MIXED;
                }
            } else if (selectedCollectionType == COLLECTION_VIDEO) {
                if (mediaSource.isImage()) {
                    selectedCollectionType = COLLECTION_MIXED;
                }
            }
        }
        return isAdded;
    }

    /**
     * Returns true only in exclusive mode when the item's kind differs from one already selected,
     * e.g. a video while the type is IMAGE or MIXED. With type UNDEFINED nothing conflicts.
     */
    public boolean typeConflict(MediaSource mediaSource) {
        if (mediaTypeExclusive) {  // images and videos may not be mixed
            if (mediaSource.isImage()
                    && (selectedCollectionType == COLLECTION_VIDEO ||
                    selectedCollectionType == COLLECTION_MIXED)) {
                return true;
            }
            return mediaSource.isVideo()
                    && (selectedCollectionType == COLLECTION_IMAGE ||
                    selectedCollectionType == COLLECTION_MIXED);
        }
        return false;
    }

    /**
     * Gives the 1-based selection order, e.g. the third item added returns 3. It copies the set
     * into a list on each call. An unselected item yields Integer.MIN_VALUE rather than 0 or -1.
     */
    public int checkNumberOf(MediaSource mediaSource) {
        int index = new ArrayList<>(currentList).indexOf(mediaSource);
        return (index == -1) ? Integer.MIN_VALUE : index + 1;
    }

    /**
     * An empty selection resets to UNDEFINED. Only MIXED needs recomputing, because removing from
     * a single-kind selection cannot change its kind.
     */
    public boolean remove(MediaSource mediaSource) {
        boolean removed = currentList.remove(mediaSource);
        if (removed) {
            if (currentList.size() == 0) {
                selectedCollectionType = COLLECTION_UNDEFINED;
            } else {
                if (selectedCollectionType == COLLECTION_MIXED) {
                    refineCollectionType();
                }
            }
        }
        return removed;
    }

    /**
     * Recomputes the collection type from the media still selected.
     */
    private void refineCollectionType() {
        boolean hasImage = false;
        boolean hasVideo = false;
        for (MediaSource media : currentList) {
            if (media.isImage() && !hasImage) {
                hasImage = true;
            }
            if (media.isVideo() && !hasVideo) {
                hasVideo = true;
            }
        }
        if (hasImage && hasVideo) {
            selectedCollectionType = COLLECTION_MIXED;
        } else if (hasImage) {
            selectedCollectionType = COLLECTION_IMAGE;
        } else if (hasVideo) {
            selectedCollectionType = COLLECTION_VIDEO;
        }
    }

    public int getSelectedCount() {
        return currentList.size();
    }

    /**
     * Compares for exact equality with the limit, so a count above the limit returns false.
     */
    public boolean checkMaxSelectableLimit() {
        return currentList.size() == getCurrentMaxSelectable();
    }

    /**
     * A positive overall limit always wins. Otherwise the per-kind limit follows the current type,
     * e.g. maxSelectable 0, maxImageSelectable 9 and type IMAGE give 9. UNDEFINED and MIXED fall
     * back to maxSelectable.
     */
    public int getCurrentMaxSelectable() {
        if (maxSelectable > 0) {
            return maxSelectable;
        }
        if (selectedCollectionType == COLLECTION_UNDEFINED) {
            return maxSelectable;
        } else if (selectedCollectionType == COLLECTION_IMAGE) {
            return maxImageSelectable;
        } else if (selectedCollectionType == COLLECTION_VIDEO) {
            return maxVideoSelectable;
        }
        return maxSelectable;
    }

    public void clear() {
        currentList.clear();
        selectedCollectionType = COLLECTION_UNDEFINED;
    }

}
