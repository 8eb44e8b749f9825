/*
 * Runs a battle of MagicD2 against itself and checks the first robot each turn. Every reversal of
 * movementDirection must follow a wall hit (this turn or last) or an energy drop the size of a
 * shot. At the end it checks that the last body colour was black, that bullet damage was dealt,
 * and that both kinds of reversal happened.
 */
package oog;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import org.junit.Test;
import robocode.control.RobotTestBed;
import robocode.control.events.BattleCompletedEvent;
import robocode.control.events.TurnEndedEvent;
import robocode.control.snapshot.IRobotSnapshot;
import robocode.control.snapshot.RobotState;

public class MagicD2Test extends RobotTestBed<MagicD2> {
  int direction = 1;
  double energy = 100.0;
  double heat = 3.0;
  double gun;
  boolean wallBefore;
  int color;
  int dodges;
  int wallFlips;

  public String getRobotName() {
    return "oog.MagicD2";
  }

  public String getEnemyName() {
    return getRobotName();
  }

  protected void beforeInit() {
    super.beforeInit();
    System.setProperty("ROBOTPATH", new File("target/classes").getAbsolutePath());
    System.setProperty("NOSECURITY", "true");
  }

  public void onTurnEnded(TurnEndedEvent e) {
    IRobotSnapshot robot = e.getTurnSnapshot().getRobots()[0];
    boolean wall = robot.getState() == RobotState.HIT_WALL;
    double drop = energy - robotObject.previousEnergy;
    // A drop in (0, 3] counts as a shot: 100 to 98.5 gives 1.5 and counts, while 100 to 96 gives 4
    // and does not.
    boolean shot = drop > 0 && drop <= 3;
    if (robotObject.movementDirection != direction) {
      // A reversal near a wall with no shot-sized drop is a wall flip; any other reversal must be
      // a dodge.
      if ((wall || wallBefore) && !shot) {
        wallFlips++;
      } else {
        assertTrue("reversed on a drop of " + drop, shot);
        dodges++;
      }
    }
    direction = robotObject.movementDirection;
    energy = robotObject.previousEnergy;
    wallBefore = wall;
    color = robot.getBodyColor();
    // When gun heat rises above last turn's value, the gun heading must be unchanged.
    assertTrue(robot.getGunHeat() <= heat || robot.getGunHeading() == gun);
    heat = robot.getGunHeat();
    gun = robot.getGunHeading();
  }

  public void onBattleCompleted(BattleCompletedEvent e) {
    assertTrue(color == Color.BLACK.getRGB());
    assertTrue(e.getIndexedResults()[0].getBulletDamage() > 0);
    assertTrue(dodges > 0 && wallFlips > 0);
  }

  @Test
  public void fightsAsItMeans() {
    before();
    run();
  }
}
