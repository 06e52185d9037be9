#!/usr/bin/env bash
# Starts the program (README: "Start"): builds the server replacement and the app, then launches the
# manifest's launcher activity under Robolectric with the manifest's Application. The launcher
# (src/test/java/com/norlavik/android/app/Start.java) starts the server replacement, prints a line
# for each screen opened, and writes target/start.png of the screen reached.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f stubs/server/pom.xml package -DskipTests
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false "$@"
echo "Screens opened: see above; screenshot: target/start.png"
