/*
 * Plain mutable holder for a competition's id, name and three int figures, all set by the
 * constructor and changed one at a time through setters.
 */
package com.syvefen.livecrickt1.container;

public class FootCompetions {
    private String id, legName;
    private int team,years, currentMatch;

    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    /**
     * Argument order is id, legName, team, years, currentMatch. The three ints share a type, so
     * swapping them still compiles.
     */
    public FootCompetions(String id, String legName, int team, int years, int currentMatch) {
        this.id = id;
        this.legName = legName;
        this.team=team;
        this.years = years;
        this.currentMatch = currentMatch;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLegName() {
        return legName;
    }

    public void setLegName(String legName) {
        this.legName = legName;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getCurrentMatch() {
        return currentMatch;
    }

    public void setCurrentMatch(int currentMatch) {
        this.currentMatch = currentMatch;
    }


}
