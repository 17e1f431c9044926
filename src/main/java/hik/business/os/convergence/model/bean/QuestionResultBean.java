/*
 * Holds a question's link, status code and title, read by Jackson without name mappings, so JSON
 * keys must match the bean property names; unknown keys are ignored.
 */
package hik.business.os.convergence.model.bean;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionResultBean {

  private String questionLink;
  /**
   * Primitive, so a missing status reads as 0.
   */
  private int questionStatus;
  private String questionTitle;

  /**
   * Null until set or when the JSON has no link, so callers must check before using it.
   */
  @Nullable
  public String getQuestionLink() {
    return this.questionLink;
  }

  public int getQuestionStatus() {
    return this.questionStatus;
  }

  public String getQuestionTitle() {
    return this.questionTitle;
  }

  public void setQuestionLink(String questionLink) {
    this.questionLink = questionLink;
  }

  public void setQuestionStatus(int questionStatus) {
    this.questionStatus = questionStatus;
  }

  public void setQuestionTitle(String questionTitle) {
    this.questionTitle = questionTitle;
  }
}
