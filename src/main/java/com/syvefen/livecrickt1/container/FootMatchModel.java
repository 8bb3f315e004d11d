/*
 * Mutable holder for one football match: team names, each side's goals, date, status, matchday and
 * three Boolean flags. FixturesMatchAdapter reads the names, goals, date and status when it fills
 * a row.
 */
package com.syvefen.livecrickt1.container;

public class FootMatchModel {
    private String homeTeams, awayTeams,date, status;
    private int  goalHomeTeams, goalawayTeams, matchday;

    /**
     * Boxed Boolean fields can hold null, and unboxing one into a boolean primitive then throws
     * NullPointerException.
     */
    private  Boolean current, previous,upComing;

    public String getHomeTeams() {
        return homeTeams;
    }

    public void setHomeTeams(String homeTeams) {
        this.homeTeams = homeTeams;
    }

    public String getAwayTeams() {
        return awayTeams;
    }

    public void setAwayTeams(String awayTeams) {
        this.awayTeams = awayTeams;
    }

    public int getGoalHomeTeams() {
        return goalHomeTeams;
    }

    public void setGoalHomeTeams(int goalHomeTeams) {
        this.goalHomeTeams = goalHomeTeams;
    }

    public int getGoalawayTeams() {
        return goalawayTeams;
    }

    public void setGoalawayTeams(int goalawayTeams) {
        this.goalawayTeams = goalawayTeams;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMatchday() {
        return matchday;
    }

    public void setMatchday(int matchday) {
        this.matchday = matchday;
    }

    public Boolean getCurrent() {
        return current;
    }

    public void setCurrent(Boolean current) {
        this.current = current;
    }

    public Boolean getPrevious() {
        return previous;
    }

    public void setPrevious(Boolean previous) {
        this.previous = previous;
    }

    public Boolean getUpComing() {
        return upComing;
    }

    public void setUpComing(Boolean upComing) {
        this.upComing = upComing;
    }

    /**
     * Parameters run home, away, home goals, away goals, date, status, matchday, then current,
     * previous, upComing, which differs from the field declaration order. For example, new
     * FootMatchModel("A", "B", 2, 1, ...) gives A 2 against B 1. Adjacent ints or Strings can be
     * swapped and still compile.
     */
    public FootMatchModel(String homeTeams, String awayTeams, int goalHomeTeams, int goalawayTeams, String date, String status, int matchday, Boolean current, Boolean previous, Boolean upComing) {
        this.homeTeams = homeTeams;

        this.awayTeams = awayTeams;
        this.goalHomeTeams = goalHomeTeams;
        this.goalawayTeams = goalawayTeams;
        this.date = date;
        this.status = status;
        this.matchday = matchday;
        this.current = current;
        this.previous = previous;
        this.upComing = upComing;
    }




}
