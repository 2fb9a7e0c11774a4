package com.a3733.gamebox.bean.rxbus;

/** A message on RxBus that asks the category screen to show the category with this id. */
public class RxBusClassifyMessage {

    private final String classId;

    /**
     * classId is kept as passed; it is not checked or parsed here.
     */
    public RxBusClassifyMessage(String classId) {
        this.classId = classId;
    }

    public String getClassId() {
        return classId;
    }
}
