/*
 * A Robocode robot that sweeps its radar continuously and fires at each scanned enemy along the
 * mean of its current and last bearings. It keeps itself side-on to the enemy. It reverses
 * direction when the enemy's energy falls by more than 0 and at most 3, or when it hits a wall.
 */
package oog;

import java.awt.Color;

import robocode.AdvancedRobot;
import robocode.HitWallEvent;
import robocode.ScannedRobotEvent;
import robocode.util.Utils;

public class MagicD2 extends AdvancedRobot { 
  double previousBearing;
  double previousEnergy;
  int movementDirection;

  public void run() {
    setAdjustGunForRobotTurn(true);
    setAllColors(Color.BLACK);

    setTurnRadarRightRadians(10000.0);
  }

  public void onScannedRobot(ScannedRobotEvent e) {
    // Aims at the mean of this and the previous bearing.
    double averageBearing = (e.getBearingRadians() + previousBearing) / 2;
    double enemyEnergy = e.getEnergy();
    double energyChange = previousEnergy - enemyEnergy;
    double absoluteBearing = getHeadingRadians() + averageBearing;
    // point the robot‟s gun towards the enemy robot 
    turnGunRightRadians(Utils.normalRelativeAngle(absoluteBearing - getGunHeadingRadians()));
    fire(4);
    // Equals turning right by 90 plus the bearing, so a 30-degree bearing gives a 120-degree right
    // turn.
    turnLeft(-90 - e.getBearing());

    if (energyChange > 0.0 && energyChange <= 3) {
      movementDirection = -movementDirection;
    }
    
    setAhead(10000*movementDirection);
    
    previousEnergy = e.getEnergy();
    previousBearing = e.getBearingRadians();
  }
  
  public void onHitWall(HitWallEvent e) {
    movementDirection = -movementDirection;
  }

  /**
   * Because the previous bearing starts at 0, the first scan aims at half the real bearing.
   */
  private final void initialize() {
    previousBearing = 0.0;
    previousEnergy = 100.0;
    movementDirection = 1;
  }
  
  public MagicD2() {
    initialize();
  }
}
