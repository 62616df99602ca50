package com.fenmemex.dmclient.objects;

/**
 * Contains information about a user report which can be set and viewed. A report is created with
 * a name, an operating system, a scope and its head report file; prompts 2 to 8 are optional.
 */
public class ReportDetails implements DimensionsObjectDetails {
    private String name;
    private OsType os;
    private ReportScope scope;
    private ReportFile headReportFile;
    private String description;
    private String prompt2;
    private String prompt3;
    private String prompt4;
    private String prompt5;
    private String prompt6;
    private String prompt7;
    private String prompt8;

    /**
     * Default constructor.
     */
    public ReportDetails() {
    }

    /**
     * Constructs new details object from a report. Name, operating system, scope and description
     * are copied; the head report file and prompts are not.
     *
     * @param report
     *            report to be used
     */
    public ReportDetails(Report report) {
        if (report == null) {
            throw new NullPointerException("Error: report is null");
        }
        setName(report.getName());
        setOs(report.getOs());
        setScope(report.getScope());
        setDescription(report.getDescription());
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OsType getOs() {
        return os;
    }

    public void setOs(OsType os) {
        this.os = os;
    }

    public ReportScope getScope() {
        return scope;
    }

    public void setScope(ReportScope scope) {
        this.scope = scope;
    }

    /**
     * Returns the report file that is run for the report.
     */
    public ReportFile getHeadReportFile() {
        return headReportFile;
    }

    public void setHeadReportFile(ReportFile headReportFile) {
        this.headReportFile = headReportFile;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrompt2() {
        return prompt2;
    }

    public void setPrompt2(String prompt2) {
        this.prompt2 = prompt2;
    }

    public String getPrompt3() {
        return prompt3;
    }

    public void setPrompt3(String prompt3) {
        this.prompt3 = prompt3;
    }

    public String getPrompt4() {
        return prompt4;
    }

    public void setPrompt4(String prompt4) {
        this.prompt4 = prompt4;
    }

    public String getPrompt5() {
        return prompt5;
    }

    public void setPrompt5(String prompt5) {
        this.prompt5 = prompt5;
    }

    public String getPrompt6() {
        return prompt6;
    }

    public void setPrompt6(String prompt6) {
        this.prompt6 = prompt6;
    }

    public String getPrompt7() {
        return prompt7;
    }

    public void setPrompt7(String prompt7) {
        this.prompt7 = prompt7;
    }

    public String getPrompt8() {
        return prompt8;
    }

    public void setPrompt8(String prompt8) {
        this.prompt8 = prompt8;
    }
}
