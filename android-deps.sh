#!/usr/bin/env bash
# Fetches the pinned AndroidX closure without transitive resolution, unpacks its classes into
# target/classes (test-only ones into target/test-classes) and links all resources with aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target
[ -f $T/r.done ] && exit 0
X=androidx C=androidx.compose L=androidx.lifecycle:lifecycle K=org.jetbrains.kotlinx V=1.9.4
main=($C.runtime:runtime{,-saveable}-android:$V:aar $C.runtime:runtime-annotation-jvm:$V
  $C.ui:ui{,-geometry,-graphics,-text,-unit,-util,-tooling-preview}-android:$V:aar
  $C.animation:animation{,-core}-android:$V:aar $C.foundation:foundation{,-layout}-android:$V:aar
  $C.material3:material3-android:1.4.0:aar $C.material:material-ripple-android:1.8.1:aar
  $C.material:material-icons-core-android:1.7.8:aar $X.activity:activity{,-compose,-ktx}:1.10.1:aar
  $X.core:core{,-ktx}:1.15.0:aar $X.core:core-viewtree:1.0.0:aar $L-common-jvm:2.9.4
  $L-{runtime{,-compose,-ktx},viewmodel{,-savedstate}}-android:2.9.4:aar $L-{viewmodel-ktx,livedata-core,process}:2.9.4:aar
  $X.savedstate:savedstate{,-compose}-android:1.3.3:aar $X.savedstate:savedstate-ktx:1.3.3:aar
  $X.annotation:annotation-jvm:1.9.1 $X.annotation:annotation-experimental:1.4.1:aar
  $X.arch.core:core-common:2.2.0 $X.arch.core:core-runtime:2.2.0:aar $X.collection:collection-jvm:1.5.0
  $X.customview:customview-poolingcontainer:1.0.0:aar $X.emoji2:emoji2:1.4.0:aar
  $X.graphics:graphics-path:1.0.1:aar $X.interpolator:interpolator:1.0.0:aar
  $X.startup:startup-runtime:1.1.1:aar $X.tracing:tracing:1.2.0:aar
  $X.versionedparcelable:versionedparcelable:1.1.1:aar $X.concurrent:concurrent-futures:1.1.0
  com.google.guava:listenablefuture:1.0 org.jetbrains:annotations:23.0.0 $K:atomicfu-jvm:0.27.0
  $K:kotlinx-coroutines-{core-jvm,android}:1.8.1 $K:kotlinx-serialization-core-jvm:1.7.3 org.jspecify:jspecify:1.0.0)
tests=($X.test:monitor:1.8.0:aar $X.test.espresso:espresso-idling-resource:3.7.0:aar)
items() { # <folder> <group:artifact:version[:type]>...
  local dir=$1 g a v t; shift
  for c; do IFS=: read -r g a v t <<<"$c"
    echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type><outputDirectory>$dir</outputDirectory></artifactItem>"
  done
}
F=$PWD/$T/fetched
mkdir -p $T/aar $T/r
cat >$T/deps.xml <<XML
<project><modelVersion>4.0.0</modelVersion><groupId>deps</groupId><artifactId>deps</artifactId><version>1</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration><artifactItems>
$(items "$F/classes" "${main[@]}") $(items "$F/test-classes" "${tests[@]}")
$(items "$F/plugin" org.jetbrains.kotlin:kotlin-compose-compiler-plugin-embeddable:2.2.21)
</artifactItems><stripVersion>true</stripVersion></configuration></plugin></plugins></build></project>
XML
mvn -B -ntp -q -f $T/deps.xml dependency:copy
for f in $F/*classes/*; do # each AAR's classes.jar and libs/*.jar, or the jar itself, keeping META-INF
  out=$T/${f#$F/}; out=${out%/*}
  case $f in
    *.aar) a=$T/aar/$(basename $f .aar); unzip -qo $f -d $a
      for j in $a/classes.jar $a/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d $out; done ;;
    *) unzip -qo $f -d $out ;;
  esac
done
rm -f $T/*classes/module-info.class
# aapt 1 reads neither <id name=".."/> nor android:lStar (API 31).
sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#; /<attr name="android:lStar"\/>/d' $T/aar/*/res/values/values.xml
res=() pkgs=()
for m in $T/aar/*/AndroidManifest.xml; do
  [ -d ${m%/*}/res ] || continue
  res+=(-S ${m%/*}/res) pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $m))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/r -F $T/resources.ap_
# The app's own R.java is kept by hand in src/main/java, with its ids pinned by res/values/public.xml.
rm $T/r/com/telteno/mobile/R.java
javac -nowarn -d $T/classes $(find $T/r -name R.java)
touch $T/r.done
