/*
 * Holds a match's two team names, set once by the constructor and afterwards only read through the
 * two getters.
 */
package com.syvefen.livecrickt1.container;

/**
 * One cricket match row: the two teams.
 */
public class CricketMatchModel {
    private String team1, team2;

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public CricketMatchModel(String team1, String team2) {
        this.team1 = team1;
        this.team2 = team2;
    }
}
