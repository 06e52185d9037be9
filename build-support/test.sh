#!/usr/bin/env bash
# Builds the server replacement and the app, and runs every test (README: "Build and test").
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -f stubs/server/pom.xml package -DskipTests
# A failed run ends with the top of each failing test's stack trace, so that where it was thrown
# is in the last lines that CI keeps.
mvn -B test "$@" || { grep -h -A14 -e "-- Time elapsed.*<<< " target/surefire-reports/*.txt; exit 1; }
