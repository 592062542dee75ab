/*
 * Holds one mutable int publish_index, given at construction or through the setter; built without
 * arguments, it reads 0.
 */
package com.pelmevex.app46400.event.upload;

public class UploadPaiFailedEvent {
    private int publish_index;

    public UploadPaiFailedEvent() {
    }

    public UploadPaiFailedEvent(int publish_index) {
        this.publish_index = publish_index;
    }

    public int getPublish_index() {
        return publish_index;
    }

    public void setPublish_index(int publish_index) {
        this.publish_index = publish_index;
    }
}
