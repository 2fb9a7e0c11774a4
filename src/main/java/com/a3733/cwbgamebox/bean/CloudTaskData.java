/*
 * Maps a reply whose "data" object can carry two task arrays, "taskList" and "list", both parsed
 * into CloudTaskItem, plus the text pcTaskRule. Nothing here says which array a reply fills. A key
 * missing from the JSON leaves its list null, so readers check each list before use.
 */
package com.a3733.cwbgamebox.bean;

import com.a3733.gamebox.bean.JBeanBase;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/** Reply of the welfare task lists: tasks and the task rules text. */
public class CloudTaskData extends JBeanBase implements Serializable {

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * The key is camelCase, "taskList", so the annotation must keep that exact spelling for
         * the array to be found.
         */
        @SerializedName("taskList")
        private List<CloudTaskItem> taskList;
        @SerializedName("list")
        private List<CloudTaskItem> list;
        @SerializedName("pcTaskRule")
        private String pcTaskRule;

        public List<CloudTaskItem> getTaskList() {
            return taskList;
        }

        public void setTaskList(List<CloudTaskItem> taskList) {
            this.taskList = taskList;
        }

        public List<CloudTaskItem> getList() {
            return list;
        }

        public void setList(List<CloudTaskItem> list) {
            this.list = list;
        }

        public String getPcTaskRule() {
            return pcTaskRule;
        }

        public void setPcTaskRule(String pcTaskRule) {
            this.pcTaskRule = pcTaskRule;
        }

    }
}
