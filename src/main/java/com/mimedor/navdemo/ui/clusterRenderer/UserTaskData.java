/*
 * Immutable holder for one task's metadata, form definition, submitted form, HTML and report
 * strings, plus an integer review flag. The constructor sets every field once, and the getters
 * read them back.
 */
package com.mimedor.navdemo.ui.clusterRenderer;

public class UserTaskData {

    private final String taskMetaData;
    private final String formData;
    private final String task_id;
    private final String submitted_report;
    private final int isFormInReview;
    private final String form_submitted_id;
    private final String form_submitted_data;
    private final String form_html_data;

    /**
     * Argument order differs from field order: the review flag is the third argument and the task
     * id is the fourth. Positional callers must match this list exactly.
     */
    public UserTaskData(String task_metadata, String form_data, int isFormInReview,String task_id, String submitted_report,String form_submitted_id,
                        String form_submitted_data,String form_html_data) {
        this.taskMetaData = task_metadata;
        this.formData = form_data;
        this.isFormInReview = isFormInReview;
        this.task_id = task_id;
        this.submitted_report = submitted_report;
        this.form_submitted_id = form_submitted_id;
        this.form_submitted_data = form_submitted_data;
        this.form_html_data = form_html_data;
    }

    public String getTaskMetaData() {
        return taskMetaData;
    }

    public String getFormData() {
        return formData;
    }

    /**
     * Returns the raw integer rather than a boolean, so callers compare it against the values the
     * data source uses.
     */
    public int isFormInReview() {
        return isFormInReview;
    }

    public String getFormSubmittedId(){
        return form_submitted_id;
    }

    public String getForm_submitted_data(){
        return form_submitted_data;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getSubmitted_report() {
        return submitted_report;
    }

    public String getForm_html_data() {
        return form_html_data;
    }
}
