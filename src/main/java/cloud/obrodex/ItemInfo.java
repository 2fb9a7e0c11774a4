/*
 * Plain mutable record of a scene id, a label, a name and a version, each with a getter and a
 * setter.
 */
package cloud.obrodex;

public class ItemInfo {

    public String sceneId;
    public String label;

    public String getSceneId() {
        return sceneId;
    }

    public int version;

    public int getVersion() {
        return version;
    }


    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String name;

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves name null and version at 0.
     */
    public ItemInfo(String sceneId, String label) {

        this.sceneId = sceneId;
        this.label = label;
    }

    /**
     * Leaves sceneId and label null and version at 0.
     */
    public ItemInfo(String name) {
        this.name = name;
    }

    /**
     * Leaves sceneId and label null.
     */
    public ItemInfo(String name, int version) {
        this.name = name;
        this.version = version;
    }

}
