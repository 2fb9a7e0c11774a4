/*
 * Carries one quality option as seven public strings, including numeric values like bitRate and
 * frameRate, which stay unparsed.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

/** One picture quality the service offers (from the configuration, request 11080). */
public class ResolutionInfo implements Serializable {
    public String id;
    public String name;
    public String resolution;
    public String peakBitRate;
    public String bitRate;
    public String frameRate;
    public String defaultChoice;

    @Override
    public String toString() {
        // Prints only id, name and resolution; a null field shows as the text null inside the
        // quotes.
        return "ResolutionInfo{id='" + id + "', name='" + name + "', resolution='" + resolution + "'}";
    }
}
