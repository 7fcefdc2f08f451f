/*
 * Holds a comment count and an evaluation score in two string forms, one with the score unit and
 * one without, both kept for display as received.
 */
package com.alrevik.chho.ui.inq.doctor.homepage.bean;

/**
 * 点赞评论数量
 */
public class InqPraiseTopBean {

    private int commentNum;
    /**
     * The two score strings have separate setters; nothing here keeps them consistent.
     */
    private String evaluateScore; //带 分
    private String evaluateScoreS; //不带 分

    public String getEvaluateScoreS() {
        return evaluateScoreS;
    }

    public void setEvaluateScoreS(String evaluateScoreS) {
        this.evaluateScoreS = evaluateScoreS;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }
}
